package event

/** Posted on the EventBus when a PSSD flow starts over from its first page (recovery key reset). */
class StartEvent
