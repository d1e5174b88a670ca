package event

/** Posted on the event bus after an NFC card was added or renamed. */
class NfcCardChangedEvent(val cardId: String, val cardName: String)
