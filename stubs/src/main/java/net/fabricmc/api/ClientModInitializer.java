package net.fabricmc.api;

/** Stand-in for the Fabric loader: a mod's client entrypoint, named in fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
