/*
 * Builds a temporary world directory, optionally writes the server config into it, then loads the
 * mod and starts the server through StandInLoader. boot stores the world path in the static world
 * field, so it always points at the most recent boot, and LoaderTest reads config files through
 * it. login, magic and mana hand tests a logged-in player and its Mana and Artifice capability and
 * casting resource.
 */
package milesperhour.one_mana_bar;

import com.mna.api.capabilities.resource.SimpleCastingResource;
import com.mna.capabilities.playerdata.magic.PlayerMagic;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;

/** Boots the mod through the stand-in loader in a new world, as Forge does. */
final class Fixture {
    static Path world;

    static StandInLoader boot(Set<String> mods, Dist dist, String serverConfig) throws Exception {
        Path dir = Files.createTempDirectory("one_mana_bar");
        world = dir.resolve("world");
        Files.createDirectories(world.resolve("serverconfig"));
        // The file is written before loadMod and startServer so the server reads it at start. An
        // empty string writes nothing, and the server then creates the file with defaults.
        if (!serverConfig.isEmpty()) Files.writeString(world.resolve("serverconfig/one_mana_bar-server.toml"), serverConfig);
        StandInLoader loader = new StandInLoader(mods, dist);
        loader.loadMod(dir);
        loader.startServer(world);
        return loader;
    }

    /** All mods, single player, the server config lines given. */
    static StandInLoader boot(String serverConfig) throws Exception {
        return boot(StandInLoader.ALL_MODS, Dist.CLIENT, serverConfig);
    }

    static ServerPlayer login(StandInLoader loader, int magicLevel) {
        // Tests pass 1 for a mage and 0 for a player without magic.
        ServerPlayer player = loader.newPlayer(magicLevel);
        loader.login(player);
        return player;
    }

    static PlayerMagic magic(Player player) {
        // Returns null when the player has no PlayerMagic capability.
        return (PlayerMagic) player.getCapability(PlayerMagicProvider.MAGIC).orElse(null);
    }

    static SimpleCastingResource mana(Player player) {
        return (SimpleCastingResource) magic(player).getCastingResource();
    }
}
