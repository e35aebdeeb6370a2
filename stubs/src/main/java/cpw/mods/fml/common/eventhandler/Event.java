package cpw.mods.fml.common.eventhandler;

/**
 * Stand-in for the host (FML): an event posted on an EventBus.
 */
public class Event {

    boolean canceled;

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
