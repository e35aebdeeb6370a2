package cpw.mods.fml.relauncher;

/**
 * Stand-in for the host (FML): the side a mod runs on.
 */
public enum Side {
    CLIENT, SERVER
}
