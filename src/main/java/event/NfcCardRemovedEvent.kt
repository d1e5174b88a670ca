package event

/** Posted on the event bus after an NFC card was removed, or (as StartEvent) after its key changed. */
class NfcCardRemovedEvent
