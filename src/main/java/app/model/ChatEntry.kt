// An entry of a list that SettingsItemContent draws through ChatComposables.EntryRow; nothing in the program makes one, so it carries only its title.
package app.model

class ChatEntry(@JvmField val title: String)
