// Stand-in for Forge's FMLEnvironment (host: Forge 47); the stand-in loader sets it from its launch.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Not final, unlike Forge, so the loader can set it on each launch.
     */
    public static Dist dist = Dist.CLIENT;
}
