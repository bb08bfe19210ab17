// Replacement for Mana and Artifice's mod class: its instance and proxy.
package com.mna;

import com.mna.proxies.CommonProxy;

public class ManaAndArtifice {
    public static ManaAndArtifice instance = new ManaAndArtifice();
    public final CommonProxy proxy = new CommonProxy();
}
