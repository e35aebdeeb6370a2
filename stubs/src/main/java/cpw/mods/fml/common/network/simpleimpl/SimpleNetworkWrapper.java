package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host (FML): a channel. A packet crosses as its discriminator byte, then its
 * toBytes; the receiving side rebuilds it and calls the handler registered for that side.
 */
public class SimpleNetworkWrapper {

    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<Integer, Class<? extends IMessage>>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Side, Map<Class<?>, IMessageHandler>> handlers = new EnumMap<Side, Map<Class<?>, IMessageHandler>>(Side.class);

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> type, int discriminator, Side side) {
        types.put(discriminator, type);
        discriminators.put(type, discriminator);
        if (!handlers.containsKey(side)) {
            handlers.put(side, new HashMap<Class<?>, IMessageHandler>());
        }
        handlers.get(side).put(type, handler);
    }

    /**
     * Sends from the server to every client.
     */
    public void sendToAll(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        receive(buf, Side.CLIENT);
    }

    @SuppressWarnings("unchecked")
    private void receive(ByteBuf buf, Side side) {
        IMessage message;
        try {
            message = types.get((int) buf.readUnsignedByte()).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        message.fromBytes(buf);
        handlers.get(side).get(message.getClass()).onMessage(message, new MessageContext());
    }
}
