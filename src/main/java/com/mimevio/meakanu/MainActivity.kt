/*
 * Sets up the layout's navigation host and ties the bottom bar to its NavController, so taps
 * navigate and the checked item follows the current destination.
 */
package com.mimevio.meakanu

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The start: hosts the navigation graph, with a bottom navigation shown on the three top-level
 * screens only.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Needs setContentView first so the host fragment exists.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = host.navController
        val navView = findViewById<BottomNavigationView>(R.id.nav_view)
        navView.setupWithNavController(navController)
        val topLevel = setOf(R.id.navigation_home, R.id.navigation_plant, R.id.navigation_agri)
        // The listener also runs at once for the current destination, so the bar's first
        // visibility is set here; GONE also frees the bar's space.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            navView.visibility = if (destination.id in topLevel) View.VISIBLE else View.GONE
        }
    }
}
