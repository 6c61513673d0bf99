/*
 * Drawer panel fragment that turns one-shot events from DrawerContentViewModel into navigation,
 * sharing, email and link intents, and draws the view model's state flows into the bound layout:
 * conversation previews, history visibility, promoted apps, the premium button and theme chips.
 * onViewCreated installs the history adapter and the version label before observeViewModel starts
 * its collectors, because the preview collector casts that adapter. Closing the drawer, starting a
 * conversation and switching conversation are not done here; they are sent as fragment results
 * under string keys to whatever listens for them. The collectors run only while the view lifecycle
 * is at least STARTED.
 */
package ai.chat.gpt.app.ui.drawer

import ai.chat.gpt.app.R
import ai.chat.gpt.app.databinding.FragmentDrawerContentBinding
import ai.chat.gpt.app.databinding.ItemAppBinding
import ai.chat.gpt.app.databinding.ItemThemeChipBinding
import ai.chat.gpt.app.ui.chat.ChatDirections
import ai.chat.gpt.app.util.ViewBindingDelegateKt.viewBinding
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import billing.PurchasesRepository
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import extensions.navigateSafe
import extensions.sendEmail
import identity.IdService
import kotlinx.coroutines.launch
import java.util.Locale

class DrawerContentFragment :
    BaseDrawerContentFragment(layoutId = R.layout.fragment_drawer_content) {

    /**
     * Both lateinit fields must be assigned before an issue report is built, since getDeviceInfo
     * reads them and would throw UninitializedPropertyAccessException otherwise.
     */
    lateinit var idService: IdService
    lateinit var purchasesRepository: PurchasesRepository


    private val binding by viewBinding(
        this, FragmentDrawerContentBinding::bind
    )

    private val viewModel by viewModels<DrawerContentViewModel>()

    private fun notifyCloseDrawer() {
        // The bundle is empty, so the close_drawer key on its own is the whole signal.
        setFragmentResult(
            requestKey = "close_drawer",
            result = bundleOf()
        )
    }

    // Diagnostic footer appended to issue reports.
    @SuppressLint("HardwareIds")
    private suspend fun getDeviceInfo() = buildString {
        val userId = idService.getId()
        // Reads the current snapshot of purchases rather than collecting a stream; each entry's
        // describe() text is comma-joined, and an empty list gives an empty string.
        val purchases =
            purchasesRepository
                .purchases
                .value
                .joinToString(",") {
                    it.describe()
                }

        // The PID line is added only when some purchase text exists. Base64.DEFAULT ends its
        // output with a newline, which trim removes. For example, text "a,b" becomes "PID: YSxi".
        val purchaseId = if (purchases.isNotBlank()) {
            val bytes = purchases.toByteArray(Charsets.UTF_8)
            val pid = Base64.encodeToString(bytes, Base64.DEFAULT)
            "\nPID: ${pid.trim()}"
        } else {
            ""
        }

        // Because purchaseId starts with a newline, the PID line sits directly under UserId.
        appendLine("UserId: $userId$purchaseId")
        appendLine("OS: android ${Build.VERSION.RELEASE}")
        appendLine("Model: ${Build.BRAND} ${Build.MODEL}")
        appendLine("Language: ${Locale.getDefault().displayLanguage}")
        appendLine("App version: 2.0.9")
        appendLine()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels every child collector when the view drops below STARTED
            // and relaunches them on return. Each relaunch collects again from the start, which is
            // why the rebuilding collectors below clear their containers first.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventFlow.collect {
                        when (it) {
                            // The footer is built when the event arrives, so this collector
                            // suspends until idService returns the id. Later events wait until
                            // then.
                            ReportIssue ->
                                sendEmail(
                                    recipient = "support@mail.example",
                                    subject = "Issue report",
                                    message = getDeviceInfo()
                                )

                            ShareApp -> {
                                shareApp()
                            }

                            is OpenUrl ->
                                openUrl(it.url)

                            NavigateBack ->
                                findNavController().navigateUp()

                            CloseDrawer -> {
                                notifyCloseDrawer()
                            }

                            StartNewConversation -> {
                                startNewConversation()
                            }

                            OpenNewChat ->
                                openNewChat()

                            OpenCurrentChat ->
                                openCurrentChat()

                            // This version has no settings or history route from the drawer.
                            OpenSettings, OpenHistory, ClearHistory, DeleteAll -> Unit
                        }
                    }
                }

                launch {
                    viewModel.chatHistoryPreviews.collect {
                        // The cast relies on onViewCreated installing a ConversationHistoryAdapter
                        // before observeViewModel runs. Any other adapter would throw
                        // ClassCastException.
                        val adapter = binding.chatHistoryRecyclerView.adapter
                        adapter as ConversationHistoryAdapter
                        adapter.submitList(it)
                    }
                }

                launch {
                    // One flag shows or hides the list, separator, view-all button and new-chat
                    // button together; the placeholder is shown only when the flag is false.
                    viewModel.hasHistoryFlow.collect { hasHistory ->
                        binding.emptyHistoryPlaceholderText.isVisible = hasHistory.not()
                        binding.chatHistoryRecyclerView.isVisible = hasHistory
                        binding.historySeparator.isVisible = hasHistory
                        binding.viewAllBtn.isVisible = hasHistory
                        binding.newChatBtn.isVisible = hasHistory
                    }
                }

                launch {
                    viewModel.promotedApps.collect { promotedApps ->
                        binding.promotedAppsContainer.removeAllViews()
                        promotedApps.forEach { app ->
                            ItemAppBinding.inflate(layoutInflater, binding.promotedAppsContainer, true)
                                .apply {
                                    // The same placeholder drawable covers both loading and a
                                    // failed load.
                                    Glide.with(requireActivity())
                                        .load(app.iconUrl)
                                        .placeholder(R.drawable.ic_app_placeholder)
                                        .error(R.drawable.ic_app_placeholder)
                                        .into(icon)
                                    title.text = app.title
                                    subtitle.text = app.description

                                    // The click is passed to the view model rather than handled in
                                    // this fragment.
                                    root.setOnClickListener {
                                        viewModel.onPromotedAppClick(app)
                                    }
                                }
                        }
                    }
                }

                launch {
                    viewModel.showGoPremium.collect {
                        binding.goPremiumBtn.isVisible = it
                    }
                }

                launch {
                    viewModel.themeOptions.collect { options ->
                        binding.themeToggle.removeAllViews()
                        // The listener is detached before rebuilding, so the check() calls for the
                        // saved selection do not call changeTheme and feed back into themeOptions.
                        binding.themeToggle.setOnCheckedStateChangeListener(null)

                        options.forEach {
                            // The chip is inflated without attaching it, so that addView below
                            // controls when it joins the group.
                            ItemThemeChipBinding.inflate(layoutInflater, binding.themeToggle, false).apply {
                                // The option id is stored in the tag, and the listener reads it
                                // back as the theme key with a cast to String.
                                root.tag = it.id
                                setLabel(it.label)
                            }.run {
                                binding.themeToggle.addView(root)
                                if (it.selected) {
                                    // check() runs after addView, so the group can already find
                                    // the chip by its id.
                                    binding.themeToggle.check(root.id)
                                }
                            }
                        }

                        // The listener is attached again only after every chip exists and the
                        // saved option is checked, so it reacts only to later changes. It maps the
                        // checked chip back to its tag.
                        binding.themeToggle.setOnCheckedStateChangeListener { _, _ ->
                            val selectedThemeKey = binding.themeToggle.findViewById<Chip>(
                                binding.themeToggle.checkedChipId
                            ).tag as String
                            viewModel.changeTheme(selectedThemeKey)
                        }
                    }
                }
            }
        }
    }

    private fun openUrl(url: String) {
        // If no activity can handle the URL, the user sees a short toast that reuses the
        // privacy-policy error text.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                R.string.privacy_policy_error_toast,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun shareApp() {
        // This is a plain-text share of the app link string with a subject line. Wrapping it in a
        // chooser makes the system show the picker each time.
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.share_app_title)
            )
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.app_link)
            )
        }

        val chooserIntent = Intent.createChooser(
            shareIntent,
            getString(R.string.share_app_chooser_title)
        )

        startActivity(chooserIntent)
    }

    private fun openCurrentChat() {
        val navController = findNavController()
        navController.navigateSafe(
            ChatDirections.Actions.currentChat()
        )
        // Closing is posted to the main looper, so it runs after the current main-thread work,
        // which includes this navigation call.
        Handler(
            Looper.getMainLooper()
        ).post {
            notifyCloseDrawer()
        }
    }

    private fun openNewChat() {
        val navController = findNavController()
        // This follows the same order as openCurrentChat: navigate first, then close on a later
        // main-thread pass. The new chat opens without the premium banner.
        navController.navigateSafe(
            ChatDirections.Actions.newChat(
                withPremiumBanner = false
            )
        )
        Handler(
            Looper.getMainLooper()
        ).post {
            notifyCloseDrawer()
        }
    }

    private fun startNewConversation() {
        // The close result is sent before the new-conversation result, and both carry empty
        // bundles.
        notifyCloseDrawer()
        setFragmentResult(
            requestKey = "start_new_conversation",
            result = bundleOf()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setViewModel(this@DrawerContentFragment.viewModel)
            // Tapping a conversation closes the drawer and then sends its id under the
            // conversation_id key to the change_conversation listener.
            chatHistoryRecyclerView.adapter = ConversationHistoryAdapter(object : ConversationClickListener {
                override fun onConversationClick(conversationId: String) {
                    notifyCloseDrawer()
                    setFragmentResult(
                        requestKey = "change_conversation",
                        result = bundleOf(
                            "conversation_id" to conversationId,
                        )
                    )
                }
            })
            versionText.text = resources.getString(R.string.version_name, "2.0.9")
        }

        // This call must come after the adapter setup above, because the preview collector casts
        // that adapter.
        observeViewModel()
    }
}
