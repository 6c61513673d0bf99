/*
 * Hosts the main screen. It inflates a data-bound layout, then builds the navigation graph in a
 * coroutine, choosing the start screen by whether onboarding has finished, and opens any URL
 * passed in the launch extras. Billing is connected on every start and disconnected on destroy
 * through the shared view model, and each start also asks the view model to refresh the push
 * token. setupBinding must run before initializeNavController, because the fragment container id
 * comes from the binding.
 */
package ai.chat.gpt.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActivityMainBinding
import kotlinx.coroutines.launch
import logging.Logger

class MainActivity : GeneratedActivity() {
    private lateinit var binding: ActivityMainBinding
    private val viewModel: MainViewModel by viewModels()
    private lateinit var navController: NavController

    private fun handleRedirectUrl() {
        // Only a non-null "url_redirect" extra fires a view intent, and a failure such as no app
        // being able to open it is logged instead of ending the launch.
        intent.extras?.getString("url_redirect")?.let { url ->
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    private fun initializeNavController() {
        // The graph is built inside a coroutine because the onboarding check suspends, so
        // navController stays uninitialized until that check returns.
        lifecycleScope.launch {
            navController = (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment).navController

            val navInflater = navController.navInflater
            val navGraph = navInflater.inflate(R.navigation.nav_graph)

            val isOnboardingComplete = viewModel.isOnboardingComplete()
            val startDestination = if (isOnboardingComplete) {
                R.id.chatFragment
            } else {
                R.id.onboardingFragment
            }

            // The start destination is set before the graph is assigned, because assigning a graph
            // navigates to its start destination at once.
            navGraph.setStartDestination(startDestination)
            navController.graph = navGraph
        }
    }

    private fun setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<GeneratedActivity>.onCreate(savedInstanceState)
        setupBinding()
        initializeNavController()
        handleRedirectUrl()
    }

    override fun onDestroy() {
        viewModel.disconnectBilling()
        super<GeneratedActivity>.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        viewModel.connectBilling()
        // Running in lifecycleScope means the stored-token read is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch { viewModel.updateFCMToken() }
    }
}
