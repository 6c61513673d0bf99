/*
 * Backs the chat app's navigation drawer. It turns chat history, the search query, the premium
 * flag, the selected theme and promoted apps into flows for the UI. Each click handler sends a
 * one-shot DrawerEvent through emitEvent. hasHistory is written only while chatHistoryPreviews is
 * being collected, so hasHistoryFlow stays false until something collects the previews.
 */
package ai.chat.gpt.app.ui.drawer

import ai.chat.gpt.app.R
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ResourceProvider
import data.DataStorePrefs
import model.ChatHistoryItem
import model.PromotedApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import service.MessagingService
import service.PromotedAppService
import util.ThemeHelper
import util.TimeFormatter

class DrawerContentViewModel(
    messagingService: MessagingService,
    dataStorePrefs: DataStorePrefs,
    private val promotedAppService: PromotedAppService,
    private val timeFormatter: TimeFormatter,
    private val themeHelper: ThemeHelper,
    private val strings: ResourceProvider
) : ViewModel() {
    /**
     * Built with default arguments, so it has no replay and no buffer; an event emitted while no
     * collector is subscribed is dropped.
     */
    private val _eventFlow = MutableSharedFlow<DrawerEvent>()
    private val hasHistory = MutableStateFlow(false)

    val eventFlow = _eventFlow.asSharedFlow()
    /**
     * combine recomputes whenever either history or query emits, and the history check updates
     * hasHistory on each pass. Example: five items give three previews, and one is active only
     * when its title equals the query; an empty list emits false and an empty preview list.
     */
    val chatHistoryPreviews = messagingService.chatHistory().combine(
        messagingService.getSearchQuery()
    ) { chatHistoryList: List<ChatHistoryItem>, searchQuery: String? ->
        hasHistory.emit(chatHistoryList.isNotEmpty())
        // Only the first three chats are previewed in the drawer
        chatHistoryList.take(3).map { chatHistoryItem ->
            ChatHistoryPreviewItem(
                chatTitle = chatHistoryItem.title(),
                lastMessage = chatHistoryItem.subtitle(),
                active = chatHistoryItem.title() == searchQuery,
                formattedTime = formatTime(chatHistoryItem.timestamp().toLong()),
                messageCount = "${chatHistoryItem.messageCount()}"
            )
        }
    }
    val hasHistoryFlow = hasHistory
    val showGoPremium: Flow<Boolean> = NegatedPrefFlow(dataStorePrefs.isPremiumFlow())
    val themeOptions: Flow<List<ThemeOption>> = ThemeOptionsFlow(themeHelper.getSelectedTheme())
    /**
     * getPromotedApps is called once, at construction, and each collector then receives that
     * single list.
     */
    val promotedApps: Flow<List<PromotedApp>> = flowOf(promotedAppService.getPromotedApps())

    fun onPromotedAppClick(app: PromotedApp) {
        emitEvent(OpenUrl(app.url))
    }

    fun onNewChatClick() {
        emitEvent(StartNewConversation)
    }

    fun onSettingsClick() {
        emitEvent(OpenSettings)
    }

    fun onHistoryClick() {
        emitEvent(OpenHistory)
    }

    fun onClearHistoryClick() {
        emitEvent(ClearHistory)
    }

    fun onDeleteAllClick() {
        emitEvent(DeleteAll)
    }

    fun onCloseClick() {
        emitEvent(CloseDrawer)
    }

    fun onShareClick() {
        emitEvent(ShareApp)
    }

    fun onReportIssueClick() {
        emitEvent(ReportIssue)
    }

    fun onPrivacyPolicyClick() {
        emitEvent(OpenUrl(strings.getString(R.string.privacy_policy_link)))
    }

    /**
     * Runs in viewModelScope, so it is cancelled if the ViewModel is cleared; themeOptions
     * reflects the change only if getSelectedTheme's flow emits it.
     */
    fun changeTheme(selectedThemeOption: String) {
        viewModelScope.launch { themeHelper.setTheme(selectedThemeOption) }
    }

    private fun formatTime(dateTime: Long): String {
        return timeFormatter.format(dateTime)
    }

    /**
     * Launching a coroutine lets click handlers stay non-suspending while emit may suspend for
     * slow collectors.
     */
    private fun emitEvent(drawerEvent: DrawerEvent) {
        viewModelScope.launch { _eventFlow.emit(drawerEvent) }
    }

    /**
     * Each preference value is inverted, so a true from isPremiumFlow arrives as false on
     * showGoPremium.
     */
    private class NegatedPrefFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
        /**
         * Cold: every collect starts a fresh collection of the source preference flow.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) = collector.emit(!value)
            })
        }
    }

    /**
     * Inner so it can reach themeHelper and strings. Every selected-theme value rebuilds the whole
     * list. With ids system, dark and light and "dark" selected, only the dark option has selected
     * set.
     */
    private inner class ThemeOptionsFlow(private val source: Flow<String>) : Flow<List<ThemeOption>> {
        override suspend fun collect(collector: FlowCollector<List<ThemeOption>>) {
            source.collect(object : FlowCollector<String> {
                override suspend fun emit(selectedThemeOption: String) {
                    val themeOptions = themeHelper.themeIds().map {
                        ThemeOption(
                            id = it,
                            label = getThemeLabel(it),
                            selected = selectedThemeOption == it
                        )
                    }
                    collector.emit(themeOptions)
                }
            })
        }

        /**
         * An id from themeIds outside these three throws inside emit, which ends the themeOptions
         * collection with that exception.
         */
        private fun getThemeLabel(themeOptionId: String) = when (themeOptionId) {
            "system" -> strings.getString(R.string.theme_system)
            "dark" -> strings.getString(R.string.theme_dark)
            "light" -> strings.getString(R.string.theme_light)
            else -> throw IllegalArgumentException("invalid themeOptionId: $themeOptionId")
        }
    }
}
