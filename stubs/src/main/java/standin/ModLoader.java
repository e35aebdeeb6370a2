package standin;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.relauncher.Side;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the host's part that loads a mod (FML): for one side, fills each SidedProxy field
 * of the given classes, creates the Mod class among them, then fires pre-initialization and
 * server-started at its EventHandler methods.
 */
public class ModLoader {

    public static void load(Side side, Class<?>... classes) throws Exception {
        Class<?> modClass = null;
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                modClass = type;
            }
            for (Field field : type.getDeclaredFields()) {
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    field.setAccessible(true);
                    field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
                }
            }
        }
        Object mod = modClass.newInstance();
        fire(mod, new FMLPreInitializationEvent());
        fire(mod, new FMLServerStartedEvent());
    }

    private static void fire(Object mod, Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }
}
