package event

/** Posted on the EventBus when a PSSD flow is done and its screens should close. */
class ExitEvent
