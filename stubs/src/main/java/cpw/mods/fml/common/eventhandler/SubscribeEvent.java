package cpw.mods.fml.common.eventhandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the host (FML): marks a method of one event parameter that an EventBus calls.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {}
