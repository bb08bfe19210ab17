// Replacement for Mana and Artifice's client config values.
package com.mna.api.config;

public class ClientConfigValues {
    public enum HudMode { AlwaysShow, ConditionalShow }

    public static HudMode ShowHudMode = HudMode.ConditionalShow;
}
