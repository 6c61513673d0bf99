/*
 * Only OpenUrl carries data; every other event is a data object. A when over DrawerEvent must name
 * each case to be exhaustive, and it matches the objects by identity.
 */
package ai.chat.gpt.app.ui.drawer

/** What the drawer's view model asks its fragment to do. */
sealed interface DrawerEvent

data object ReportIssue : DrawerEvent

data object ShareApp : DrawerEvent

data class OpenUrl(val url: String) : DrawerEvent

data object NavigateBack : DrawerEvent

data object CloseDrawer : DrawerEvent

data object StartNewConversation : DrawerEvent

data object OpenNewChat : DrawerEvent

data object OpenCurrentChat : DrawerEvent

data object OpenSettings : DrawerEvent

data object OpenHistory : DrawerEvent

data object ClearHistory : DrawerEvent

data object DeleteAll : DrawerEvent
