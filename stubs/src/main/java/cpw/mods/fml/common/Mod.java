package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host (FML): marks a mod's main class; its EventHandler methods get the load events.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

    String name();

    String modid();

    String version();

    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {}
}
