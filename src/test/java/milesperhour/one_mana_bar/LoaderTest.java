/*
 * Checks what happens at mod and server start: which cast listeners are registered for the loaded
 * mods, how the server and client config files are written and read, and whether the mixins take
 * effect. Each test boots its own world, and the config tests read files found through
 * Fixture.world.
 */
package milesperhour.one_mana_bar;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.event.SpellCastEvent;
import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.gui.overlays.ManaBarOverlay;
import java.nio.file.Files;
import java.util.Set;
import milesperhour.one_mana_bar.config.ServerConfig;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class LoaderTest {
    @Test
    void modStartAddsBothCastListenersAndRegistersItsConfigs() throws Exception {
        // An Ars harm cast of 10 and an Iron's firebolt event of 20 together take 30 from the 100
        // pool, leaving 70. This shows both listeners were added.
        ServerPlayer player = Fixture.login(Fixture.boot(""), 1);
        MinecraftForge.EVENT_BUS.post(new SpellCastEvent(player, new Spell(new AbstractSpellPart("harm", "Harm", 10, 1) {})));
        MinecraftForge.EVENT_BUS.post(new SpellOnCastEvent(player, "irons_spellbooks:firebolt", 20, new SchoolType(SchoolRegistry.FIRE_RESOURCE), CastSource.SPELLBOOK));
        assertEquals(70, Fixture.mana(player).getAmount());
        // The client config lands in a config folder beside the world folder, not in serverconfig.
        assertTrue(Files.exists(Fixture.world.resolve("../config/one_mana_bar-client.toml")));
    }

    @Test
    void castListenersAreAddedOnlyForLoadedSpellMods() throws Exception {
        // With only Mana and Artifice loaded, no Ars listener is added, so the same cast leaves
        // 100.
        ServerPlayer player = Fixture.login(Fixture.boot(Set.of("mna"), Dist.CLIENT, ""), 1);
        MinecraftForge.EVENT_BUS.post(new SpellCastEvent(player, new Spell(new AbstractSpellPart("harm", "Harm", 10, 1) {})));
        assertEquals(100, Fixture.mana(player).getAmount());
    }

    @Test
    void missingServerConfigIsWrittenWithAllKeysCommentsAndDefaults() throws Exception {
        // No config file is written by the fixture, so the server creates it. Its 17 lines
        // containing " = " are the keys, shown with comments and defaults.
        Fixture.boot("");
        String file = Files.readString(Fixture.world.resolve("serverconfig/one_mana_bar-server.toml"));
        assertEquals(17, file.lines().filter(line -> line.contains(" = ")).count());
        assertTrue(file.contains("#Default: 10\nglyphManaBoost = 10\n"), file);
        assertTrue(file.contains("#Options: ARCANE, ENDER, FIRE, WATER, EARTH, WIND, NONE\n#Default: NONE\neldritchAffinity = \"NONE\""), file);
    }

    @Test
    void editedValuesAreReadAndOutOfRangeOnesSetBack() throws Exception {
        // The out-of-range arsRegenMultiplier of 50.0 is replaced by 0.5 both in ServerConfig and
        // in the file, while the in-range values are kept.
        Fixture.boot("glyphManaBoost = 25\narsRegenMultiplier = 50.0\nironsTierLock = true\n");
        assertEquals(25, ServerConfig.glyphManaBoost);
        assertEquals(0.5, ServerConfig.arsRegenMultiplier);
        assertTrue(ServerConfig.ironsTierLock());
        assertTrue(Files.readString(Fixture.world.resolve("serverconfig/one_mana_bar-server.toml")).contains("arsRegenMultiplier = 0.5"));
    }

    @Test
    void eldritchAffinityIsCheckedAtServerStart() throws Exception {
        Fixture.boot("eldritchAffinity = \"FIRE\"\n");
        assertEquals("FIRE", ServerConfig.eldritchAffinity);
        // An unknown affinity name makes the boot throw IllegalArgumentException with the mod's
        // message.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> Fixture.boot("eldritchAffinity = \"LAVA\"\n"));
        assertTrue(e.getMessage().startsWith("Server config value eldritchAffinity in One Mana Bar to Rule them All has been changed to invalid option LAVA."));
    }

    @Test
    void mixinsAreApplied() throws Exception {
        // Iron's mana bar stays hidden even with its mana set to 10.
        ServerPlayer player = Fixture.login(Fixture.boot(""), 1);
        MagicData.getPlayerMagicData(player).setMana(10);
        assertFalse(ManaBarOverlay.shouldShowManaBar(player));
    }
}
