/*
 * Builds the mod's single FML message channel and maps four packet types to protected handler
 * hooks. initialize must run once before getChannel returns anything but null. Each registered
 * handler unwraps its packet and calls the matching hook, which does nothing in this class so a
 * subclass can give it behavior. All four packets are registered to be handled on the client side.
 */
package org.zalvetro.clantag.common.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public class NetworkManager {

    private SimpleNetworkWrapper channel;

    /**
     * Final, so subclasses change behavior only through the handle hooks. The discriminators 0 to
     * 3 identify each packet type on the wire, so both ends must register the same classes with
     * the same numbers.
     */
    public final void initialize() {
        channel = NetworkRegistry.INSTANCE.newSimpleChannel("ClanTag");

        channel.registerMessage(new IMessageHandler<PacketClanTagInfo, IMessage>() {
            @Override
            public IMessage onMessage(PacketClanTagInfo message, MessageContext ctx) {
                handleClanTagInfo(message);
                // Returning null means no reply message is sent back.
                return null;
            }
        }, PacketClanTagInfo.class, 0, Side.CLIENT);

        channel.registerMessage(new IMessageHandler<PacketClanTagSet, IMessage>() {
            @Override
            public IMessage onMessage(PacketClanTagSet message, MessageContext ctx) {
                handleClanTagSet(message);
                return null;
            }
        }, PacketClanTagSet.class, 1, Side.CLIENT);

        channel.registerMessage(new IMessageHandler<PacketClanTagIcon, IMessage>() {
            @Override
            public IMessage onMessage(PacketClanTagIcon message, MessageContext ctx) {
                handleClanTagIcon(message);
                return null;
            }
        }, PacketClanTagIcon.class, 2, Side.CLIENT);

        channel.registerMessage(new IMessageHandler<PacketClanTagRename, IMessage>() {
            @Override
            public IMessage onMessage(PacketClanTagRename message, MessageContext ctx) {
                handleClanTagRename(message);
                return null;
            }
        }, PacketClanTagRename.class, 3, Side.CLIENT);
    }

    /**
     * Null until initialize has run.
     */
    public SimpleNetworkWrapper getChannel() {
        return channel;
    }

    protected void handleClanTagInfo(PacketClanTagInfo packet) {}

    protected void handleClanTagSet(PacketClanTagSet packet) {}

    protected void handleClanTagIcon(PacketClanTagIcon packet) {}

    protected void handleClanTagRename(PacketClanTagRename packet) {}
}
