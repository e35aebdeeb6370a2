package cpw.mods.fml.common.network.simpleimpl;

/**
 * Stand-in for the host (FML): acts on a received packet; a returned packet would be the reply.
 */
public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {

    REPLY onMessage(REQ message, MessageContext ctx);
}
