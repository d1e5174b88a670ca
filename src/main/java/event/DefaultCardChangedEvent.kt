package event

/** Posted on the EventBus after another card was made the default PSSD. */
class DefaultCardChangedEvent
