/*
 * Shows a plant search screen: it installs its toolbar as the activity's action bar with an up
 * button and drives a SearchView and result list from PlantWithoutBottomNavViewModel. An optional
 * "query" argument starts a search and fills the box before the observers attach, and LiveData
 * then hands them its latest values. Typing or submitting searches, clearing switches to
 * suggestions, and observeSearchData toggles the progress bar, list, empty text and error layout.
 */
package com.mimevio.meakanu.ui.plant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimevio.meakanu.databinding.HomeBinding
import com.mimevio.meakanu.ui.ViewModelFactory
import app.plant.list.PlantFragmentClickListener
import app.plant.list.PlantListAdapter

class PlantWithoutBottomNavFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! accesses hold only while the
     * view exists.
     */
    @JvmField var binding: HomeBinding? = null
    /**
     * Built lazily through the factory from the host activity on first access.
     */
    val viewModel by viewModels<PlantWithoutBottomNavViewModel> {
        ViewModelFactory.getInstance(
            requireActivity(),
        )
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = HomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding lets the old view hierarchy
        // be released.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.toolbar)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setDisplayShowTitleEnabled(false)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.setNavigationOnClickListener(PlantFragmentClickListener(this, 0))

        val q = arguments?.getString("query")

        if (q != null) {
            viewModel.search(q)
            binding!!.svSearch.setQuery(q, false)
        }

        observeSearchData()

        binding!!.svSearch.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.search(query.toString())
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Null or empty text means the box was cleared, which asks for suggestions instead
                // of searching.
                if (query?.isNotEmpty() == true) {
                    viewModel.search(query.toString())
                } else {
                    viewModel.setSuggestion()
                }
                return true
            }

        })

        binding!!.btnRetry.setOnClickListener(PlantFragmentClickListener(this, 1))

    }

    private fun observeSearchData() {
        viewModel.plants.observe(viewLifecycleOwner) {
            // A total of 0 shows the empty message; otherwise each result replaces both the layout
            // manager and the adapter.
            if (it.meta.total == 0) {
                binding!!.tvNoPlants.visibility = View.VISIBLE
                binding!!.rvPlants.visibility = View.GONE
            } else {
                binding!!.tvNoPlants.visibility = View.GONE
                binding!!.rvPlants.visibility = View.VISIBLE

                binding!!.rvPlants.layoutManager = LinearLayoutManager(requireContext())
                val listPlants = it.data
                binding!!.rvPlants.adapter = PlantListAdapter(1, listPlants)
                // Holds back restoring the saved scroll position until the new adapter has items.
                binding!!.rvPlants.adapter?.stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        }

        // On success the view model sets loading false directly before its posted plants value is
        // delivered, so this runs first and the plants observer then picks list or empty message.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding!!.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            binding!!.rvPlants.visibility = if (it) View.GONE else View.VISIBLE
            binding!!.tvNoPlants.visibility = View.GONE
            binding!!.llError.visibility = View.GONE
        }

        // True, sent when a request fails without a readable error body, shows the error layout
        // and hides both result views.
        viewModel.selectedPlant.observe(viewLifecycleOwner) {
            binding!!.llError.visibility = if (it) View.VISIBLE else View.GONE
            binding!!.rvPlants.visibility = View.GONE
            binding!!.tvNoPlants.visibility = View.GONE
        }

        viewModel.suggestions.observe(viewLifecycleOwner) {
            // setSuggestion always sends an empty string, so this clears the search box without
            // submitting it.
            if (it.isEmpty()) {
                binding!!.svSearch.setQuery(it, false)
            }
        }

        viewModel.error.observe(viewLifecycleOwner) {
            // Fires for HTTP errors whose body parsed into a response, showing that response's
            // message.
            Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
        }
    }


}
