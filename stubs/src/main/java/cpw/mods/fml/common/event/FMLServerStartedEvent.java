package cpw.mods.fml.common.event;

/**
 * Stand-in for the host (FML): passed to the mod's event handlers while it loads.
 */
public class FMLServerStartedEvent {}
