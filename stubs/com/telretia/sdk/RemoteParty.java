/*
 * Part of the calling SDK stand-in: the other end of the call in progress. In the real service
 * these events come from the callee's device; here the caller of this class (a test, a try-out)
 * plays the callee. Events that don't fit the call's state (e.g. an answer to no call) are ignored.
 */
package com.telretia.sdk;

public final class RemoteParty {

    enum Event { ANSWER, REJECT, NO_ANSWER, HANG_UP }

    private RemoteParty() {
    }

    /** The callee picks up a ringing call. */
    public static void answer() {
        Telretia.getInstance().getCallManager().remote(Event.ANSWER);
    }

    /** The callee declines a ringing call. */
    public static void reject() {
        Telretia.getInstance().getCallManager().remote(Event.REJECT);
    }

    /** The ringing call was not answered in time. */
    public static void noAnswer() {
        Telretia.getInstance().getCallManager().remote(Event.NO_ANSWER);
    }

    /** The callee ends a call that was answered. */
    public static void hangUp() {
        Telretia.getInstance().getCallManager().remote(Event.HANG_UP);
    }
}
