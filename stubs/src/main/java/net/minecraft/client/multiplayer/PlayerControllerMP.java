package net.minecraft.client.multiplayer;

/**
 * Stand-in for the host (Minecraft): the client's controller, a new one for each connection.
 */
public class PlayerControllerMP {}
