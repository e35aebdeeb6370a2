package cpw.mods.fml.common.network.simpleimpl;

/**
 * Stand-in for the host (FML): the context a packet arrived in.
 */
public class MessageContext {}
