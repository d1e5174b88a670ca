package event

/**
 * Posted on the EventBus once a card's key was changed (ModifyCompleteResultCallback) or a card was
 * re-added with a new PIN (RecoverByKeyCompleteSaveCallback). It is the card-list event under its
 * other name (the list subscribed to events.CardListChangedEvent), so the card list and the setting
 * pages reload their cards as after a removal.
 */
typealias StartEvent = NfcCardRemovedEvent
