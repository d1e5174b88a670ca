package com.elnolix.base.apm

/** An app-wide EventBus event that carries only an int code (23 is posted when the app comes to the foreground). */
class EventMessage(val code: Int)
