/*
 * Shows a searchable list of plants driven by PlantViewModel's LiveData. The binding exists from
 * onCreateView to onDestroyView, and onViewCreated attaches the toolbar, menu, observers and
 * listeners to it. Submitting the search box or tapping retry calls byQuery. The resulting plants,
 * loading flag, failure flag and error then switch which of the progress bar, list, empty text and
 * error layout is visible, and later emissions override earlier ones.
 */
package com.mimevio.meakanu.ui.plant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.plant.list.PlantListAdapter
import com.mimevio.meakanu.databinding.HomeBinding
import com.mimevio.meakanu.ui.ViewModelFactory
import app.ui.OptionsMenuProvider

class PlantFragment : Fragment() {

    /**
     * Holds the binding only while the view exists: it is set in onCreateView and cleared in
     * onDestroyView, so binding!! throws if used outside that window.
     */
    private var _binding: HomeBinding? = null
    private val binding get() = _binding

    /**
     * Created lazily on first access and scoped to this fragment, using the factory obtained from
     * the host activity.
     */
    private val viewModel: PlantViewModel by viewModels {
        ViewModelFactory.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Tied to viewLifecycleOwner at RESUMED, so the menu entries appear only while the view is
        // resumed and are removed when the view is destroyed.
        requireActivity().addMenuProvider(
            OptionsMenuProvider(this, 2), viewLifecycleOwner, Lifecycle.State.RESUMED
        )

        // Setup RecyclerView
        viewModel.plants.observe(viewLifecycleOwner) { trefle ->
            val binding = binding!!
            val total = trefle.meta.total
            val tvNoPlants = binding.tvNoPlants
            val rvPlants = binding.rvPlants
            // A null total falls to the else branch, so only an explicit total of 0 shows the
            // empty text.
            if (total != null && total == 0) {
                tvNoPlants.visibility = View.VISIBLE
                rvPlants.visibility = View.GONE
            } else {
                tvNoPlants.visibility = View.GONE
                rvPlants.visibility = View.VISIBLE
                // Every emission builds a new layout manager and adapter. PREVENT_WHEN_EMPTY keeps
                // RecyclerView from restoring saved scroll state until the adapter has items.
                rvPlants.layoutManager = LinearLayoutManager(requireContext())
                rvPlants.adapter = PlantListAdapter(0, trefle.data)
                rvPlants.adapter?.stateRestorationPolicy =
                    RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }
        }

        // When loading ends, this shows the list and hides the empty text. A result that byQuery
        // posts at the same moment arrives afterwards and can hide the list again.
        viewModel.loading.observe(viewLifecycleOwner) {
            val binding = binding!!
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            binding.rvPlants.visibility = if (it) View.GONE else View.VISIBLE
            binding.tvNoPlants.visibility = View.GONE
            binding.llError.visibility = View.GONE
        }

        viewModel.selectedPlant.observe(viewLifecycleOwner) {
            val binding = binding!!
            binding.llError.visibility = if (it) View.VISIBLE else View.GONE
            binding.rvPlants.visibility = View.GONE
            binding.tvNoPlants.visibility = View.GONE
        }

        viewModel.mutableSuggestions.observe(viewLifecycleOwner) {
            if (it.isEmpty()) binding!!.svSearch.setQuery(it, false)
        }

        viewModel.error.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it.message, Toast.LENGTH_LONG).show()
        }

        binding!!.svSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.byQuery(query.orEmpty())
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
        binding!!.btnRetry.setOnClickListener {
            viewModel.byQuery(viewModel.mutableQuery.value.orEmpty())
        }
    }

    companion object {
        const val initialValue = 0
    }
}
