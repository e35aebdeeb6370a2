package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host (FML): a string on the wire is a varint byte count, then its UTF-8 bytes.
 */
public class ByteBufUtils {

    public static void writeUTF8String(ByteBuf to, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int count = bytes.length;
        while ((count & ~0x7F) != 0) {
            to.writeByte(count & 0x7F | 0x80);
            count >>>= 7;
        }
        to.writeByte(count);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int count = 0;
        int shift = 0;
        byte part;
        do {
            part = from.readByte();
            count |= (part & 0x7F) << shift;
            shift += 7;
        } while ((part & 0x80) != 0);
        byte[] bytes = new byte[count];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
