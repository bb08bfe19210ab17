// Stand-in for Forge's mod loader and the game it runs (host: Forge 47, Minecraft 1.20.1): loads the mod, its configs, a server, and a player's login, ticks and logout.
package net.minecraftforge.fml.loading;

import com.hollingsworth.arsnouveau.api.spell.AbstractSpellPart;
import com.hollingsworth.arsnouveau.api.spell.Spell;
import com.hollingsworth.arsnouveau.api.spell.SpellCaster;
import com.hollingsworth.arsnouveau.api.util.ManaUtil;
import com.hollingsworth.arsnouveau.common.capability.ANPlayerDataCap;
import com.hollingsworth.arsnouveau.common.capability.ManaCap;
import com.hollingsworth.arsnouveau.common.event.ArsEvents;
import com.hollingsworth.arsnouveau.common.items.SpellBook;
import com.hollingsworth.arsnouveau.setup.registry.CapabilityRegistry;
import com.mna.api.capabilities.resource.ICastingResource;
import com.mna.api.capabilities.resource.SimpleCastingResource;
import com.mna.capabilities.playerdata.magic.PlayerMagic;
import com.mna.capabilities.playerdata.magic.PlayerMagicProvider;
import com.mna.capabilities.playerdata.progression.PlayerProgression;
import com.mna.capabilities.playerdata.progression.PlayerProgressionProvider;
import io.redspace.ironsspellbooks.api.events.SpellOnCastEvent;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * Runs one launch in a single process. The constructor resets the shared mod list, side and Forge
 * bus. loadMod constructs the mod found beside mods.toml, and it must run before startServer,
 * because loadConfigs reads the context that it sets. Login, ticks and logout only post events on
 * the bus, with no game loop behind them.
 */
public class StandInLoader {
    public static final Set<String> ALL_MODS = Set.of("mna", "ars_nouveau", "irons_spellbooks", "curios", "gtbcs_geomancy_plus", "traveloptics", "wind_spellbooks");
    /** The stand-in mods' own event subscribers, on the Forge bus. */
    private static final Map<String, Class<?>> MOD_SUBSCRIBERS = Map.of("ars_nouveau", ArsEvents.class, "irons_spellbooks", MagicManager.class);

    public final Level level = new Level(false);
    private FMLJavaModLoadingContext context;

    /** A new launch: the loaded mods, the side, and a new Forge bus. */
    public StandInLoader(Set<String> mods, Dist dist) {
        ModList.set(mods);
        FMLEnvironment.dist = dist;
        MinecraftForge.EVENT_BUS = new EventBus();
        Minecraft.getInstance().player = null;
        MOD_SUBSCRIBERS.forEach((modId, subscriber) -> { if (mods.contains(modId)) MinecraftForge.EVENT_BUS.register(subscriber); });
    }

    /** Constructs the @Mod class found beside META-INF/mods.toml, registers its subscribers, and loads its CLIENT config on a client. */
    public void loadMod(Path gameDir) throws Exception {
        String mixinPackage;
        try (Reader json = new InputStreamReader(ClassLoader.getSystemResourceAsStream(MixinAgent.config), StandardCharsets.UTF_8)) {
            mixinPackage = new JsonParser().parse(json).getAsJsonObject().get("package").getAsString() + ".";
        }
        List<Class<?>> subscribers = new ArrayList<>();
        Class<?> modClass = null;
        // Each class is loaded by name without being initialized, where Forge finds @Mod and
        // subscribers in its scan data without loading classes; mixin classes are skipped because
        // Mixin refuses to load them directly.
        for (String name : classNames()) {
            if (name.startsWith(mixinPackage)) continue;
            Class<?> type = Class.forName(name, false, ClassLoader.getSystemClassLoader());
            if (type.isAnnotationPresent(Mod.class)) modClass = type;
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(type);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class beside META-INF/mods.toml");
        context = new FMLJavaModLoadingContext(modClass.getAnnotation(Mod.class).value());
        // Only a constructor taking the context is tried, where Forge also accepts a no-argument
        // constructor.
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        // Every subscriber is registered on every side, where Forge skips those whose sides
        // exclude the current dist.
        for (Class<?> subscriber : subscribers) {
            boolean modBus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBus ? context.getModEventBus() : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        if (FMLEnvironment.dist == Dist.CLIENT) loadConfigs(ModConfig.Type.CLIENT, gameDir.resolve("config"));
    }

    /** The classes in the class folder that holds META-INF/mods.toml. */
    private static List<String> classNames() throws IOException, URISyntaxException {
        Path root = Path.of(ClassLoader.getSystemResource("META-INF/mods.toml").toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).toList();
        }
    }

    private void loadConfigs(ModConfig.Type type, Path dir) {
        for (ModConfig config : context.configs) {
            if (config.getType() != type) continue;
            config.getSpec().load(dir.resolve(config.getFileName()));
            context.getModEventBus().post(new ModConfigEvent.Loading(config));
        }
    }

    /** Loads the SERVER configs of the world, then posts ServerStartedEvent. */
    public void startServer(Path world) {
        loadConfigs(ModConfig.Type.SERVER, world.resolve("serverconfig"));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    /** A player on the server level with the loaded mods' data attached, as their capability handlers do. */
    public ServerPlayer newPlayer(int magicLevel) {
        // No AttachCapabilitiesEvent is posted, so only the data listed below is attached, and
        // anything the mod under load would attach itself is absent.
        ServerPlayer player = new ServerPlayer(level);
        ModList mods = ModList.get();
        if (mods.isLoaded("mna")) {
            player.attach(PlayerMagicProvider.MAGIC, new PlayerMagic(new SimpleCastingResource(100), magicLevel));
            player.attach(PlayerProgressionProvider.PROGRESSION, new PlayerProgression());
        }
        if (mods.isLoaded("ars_nouveau")) {
            player.attach(CapabilityRegistry.MANA_CAPABILITY, new ManaCap(100));
            player.attach(CapabilityRegistry.PLAYER_DATA_CAP, new ANPlayerDataCap());
        }
        if (mods.isLoaded("irons_spellbooks")) player.attach(MagicData.CAPABILITY, new MagicData(100));
        if (mods.isLoaded("curios")) player.attach(CuriosApi.INVENTORY, new CuriosApi.Inventory());
        return player;
    }

    /** On a client (single player) the player who logs in is the client's own player. */
    public void login(ServerPlayer player) {
        // Here the client's player is the same object as the ServerPlayer, where in Forge's single
        // player the client holds its own separate player.
        if (FMLEnvironment.dist == Dist.CLIENT) Minecraft.getInstance().player = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Posts each phase once, for the server player only, where Forge posts player ticks on both
     * the client and the server.
     */
    public void tick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    public void logout(Player player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    /**
     * The start: runs the loader on the world folder given, logs in a player with magic, ticks,
     * casts one Ars Nouveau and one Iron's spell, and logs out, printing the mana after each step.
     * Launch settings: -Dforge.mods=a,b (default: all) and -Dforge.dist=client|dedicated_server.
     */
    public static void main(String[] args) throws Exception {
        String mods = System.getProperty("forge.mods");
        Dist dist = "dedicated_server".equalsIgnoreCase(System.getProperty("forge.dist")) ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        Path world = Path.of(args[0]).toAbsolutePath();
        StandInLoader loader = new StandInLoader(mods == null || mods.isEmpty() ? ALL_MODS : Set.of(mods.split(",")), dist);
        loader.loadMod(world.getParent());
        loader.startServer(world);
        System.out.println("Server started (" + dist + ") in " + world);
        ServerPlayer player = loader.newPlayer(1);
        loader.login(player);
        print("login", player);
        for (int i = 0; i < 3; i++) loader.tick(player);
        print("3 ticks", player);
        if (ModList.get().isLoaded("ars_nouveau")) {
            ItemStack book = new ItemStack(new SpellBook(), 1);
            Spell spell = new Spell(new AbstractSpellPart("glyph_projectile", "Projectile", 5, 1) {}, new AbstractSpellPart("glyph_harm", "Harm", 10, 1) {});
            new SpellCaster(book).setSpell(spell);
            player.setItemSlot(EquipmentSlot.MAINHAND, book);
            book.m_41720_().m_7203_(loader.level, player, InteractionHand.MAIN_HAND);
            loader.tick(player);
            print("Ars Nouveau spell book cast, cost " + spell.getCost() + ", then a tick", player);
        }
        if (ModList.get().isLoaded("irons_spellbooks")) {
            AbstractSpell spell = new AbstractSpell() {
                { baseManaCost = 20; }
                @Override public ResourceLocation getSpellResource() { return new ResourceLocation("irons_spellbooks", "firebolt"); }
                @Override public SchoolType getSchoolType() { return new SchoolType(SchoolRegistry.FIRE_RESOURCE); }
                @Override public SpellRarity getRarity(int spellLevel) { return SpellRarity.COMMON; }
            };
            MagicData data = MagicData.getPlayerMagicData(player);
            if (spell.canBeCastedBy(1, CastSource.SPELLBOOK, data, player).isSuccess()) {
                MinecraftForge.EVENT_BUS.post(new SpellOnCastEvent(player, spell.getSpellId(), spell.getManaCost(1), spell.getSchoolType(), CastSource.SPELLBOOK));
            }
            loader.tick(player);
            print("Iron's spell cast, cost " + spell.getManaCost(1) + ", then a tick", player);
        }
        loader.logout(player);
        print("logout", player);
    }

    private static void print(String step, Player player) {
        StringBuilder line = new StringBuilder(String.format("%-50s", step));
        player.getCapability(PlayerMagicProvider.MAGIC).ifPresent(magic -> {
            ICastingResource mana = magic.getCastingResource();
            line.append(String.format(" | Mana and Artifice %.1f / %.1f", mana.getAmount(), mana.getMaxAmount()));
        });
        if (ModList.get().isLoaded("ars_nouveau")) {
            line.append(String.format(" | Ars Nouveau %.1f / %d", ManaUtil.getCurrentMana(player), ManaUtil.calcMaxMana(player).max()));
        }
        if (ModList.get().isLoaded("irons_spellbooks")) line.append(String.format(" | Iron's %.1f", MagicData.getPlayerMagicData(player).getMana()));
        System.out.println(line);
    }
}
