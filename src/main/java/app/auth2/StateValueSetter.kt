package app.auth2

/** The name SetAvatarCoroutine uses for StateUpdater. */
typealias StateValueSetter = StateUpdater
