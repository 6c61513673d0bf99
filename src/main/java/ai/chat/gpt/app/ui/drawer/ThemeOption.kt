package ai.chat.gpt.app.ui.drawer

/** One theme chip; id is what ThemeHelper stores ("system", "dark" or "light"). */
data class ThemeOption(val id: String, val label: String, val selected: Boolean)
