package event

/** Posted on the event bus after an NFC card was removed. */
class NfcCardRemovedEvent
