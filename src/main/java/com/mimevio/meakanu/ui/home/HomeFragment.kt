/*
 * Shows the home screen: onViewCreated sets up the toolbar, the menu provider and the scan card,
 * then feeds paged observations from RepositoryViewModel into a HistoryAdapter. The adapter binds
 * each row and sends a tap on the more button back to popUpMenu. The binding lives from
 * onCreateView to onDestroyView, and code that may run outside that span reads it through a null
 * check.
 */
package com.mimevio.meakanu.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.DiffCallback
import app.ui.ItemClickListener
import app.ui.OptionsMenuProvider
import app.ui.RepositoryViewModel
import app.ui.listeners.CardViewHolder
import app.ui.listeners.HomeClickListener
import app.ui.listeners.HomeViewModel
import app.ui.listeners.PlantMenuListener
import com.mimevio.meakanu.R
import com.mimevio.meakanu.data.local.entity.PlantEntity
import com.mimevio.meakanu.databinding.PlantItemBinding
import com.mimevio.meakanu.helper.MoreClicked
import com.mimevio.meakanu.module.GlideApp
import com.mimevio.meakanu.databinding.HomeBinding
import com.mimevio.meakanu.ui.ViewModelFactory

/**
 * The first screen: the scan card and the saved observations, newest first. An empty history
 * leaves the scan card alone.
 */
class HomeFragment : Fragment(), MoreClicked {

    /** Set from onCreateView to onDestroyView; the click listeners read it. */
    @JvmField
    var binding: HomeBinding? = null

    /**
     * The view model is created on the first value access. Its factory lambda calls
     * requireActivity, so that access must come while the fragment is attached.
     */
    @JvmField
    val viewModel: Lazy<HomeViewModel> = viewModels {
        ViewModelFactory.getInstance(requireActivity())
    }

    /**
     * This view model is scoped to this fragment and supplies the paged history list.
     */
    private val repositoryViewModel: RepositoryViewModel by viewModels {
        ViewModelFactory.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeBinding.bind(inflater.inflate(R.layout.fragment_home, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView sets the binding before this runs, so the assertion holds here.
        val binding = binding!!
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The provider is tied to the view's lifecycle and is active only while RESUMED, so each
        // recreated view adds its own without stacking duplicates.
        requireActivity().addMenuProvider(
            OptionsMenuProvider(this, 1), viewLifecycleOwner, Lifecycle.State.RESUMED
        )
        binding.cvScan.setOnClickListener(HomeClickListener(this, 1))

        // Each view gets a new adapter; the old one leaves with the old RecyclerView.
        val adapter = HistoryAdapter(this)
        binding.rvPlants.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPlants.adapter = adapter
        // After each page update the list hides when it is empty: deleting the last observation
        // gives an itemCount of 0 and sets the list to GONE. It reads the field rather than the
        // local binding and does nothing once the field is null.
        adapter.addOnPagesUpdatedListener {
            this.binding?.rvPlants?.visibility = if (adapter.itemCount == 0) View.GONE else View.VISIBLE
        }
        repositoryViewModel.plants.observe(viewLifecycleOwner) {
            // Submitting against the view's lifecycle stops this paging collection when the view
            // is destroyed.
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold on to the old view; the listeners then find null.
        binding = null
    }

    /** The card's more button: a menu whose delete item asks before deleting the observation. */
    override fun popUpMenu(view: View, plant: PlantEntity) {
        // The menu is anchored at the tapped more button.
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.menuInflater.inflate(R.menu.history_item_menu, popupMenu.menu)
        // The listener gets this row's plant, so the menu acts on that observation.
        popupMenu.setOnMenuItemClickListener(PlantMenuListener(plant, this))
        popupMenu.show()
    }

    companion object {
        const val REQUEST_CODE = 0
        const val NO_FLAGS = 0
    }
}

/** History rows: photo, names and organ; the card opens the detail, the more button the menu. */
@Suppress("UNCHECKED_CAST")
private class HistoryAdapter(private val fragment: HomeFragment) :
    PagingDataAdapter<PlantEntity, CardViewHolder>(DiffCallback(1) as DiffUtil.ItemCallback<PlantEntity>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder =
        CardViewHolder(PlantItemBinding.inflateHistory(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; such a row is left
        // unbound.
        val plant = getItem(position) ?: return
        val row = holder.binding
        GlideApp.with(holder.itemView.context).load(plant.imagePath).into(row.c as ImageView)
        (row.h as TextView).text = plant.commonName
        (row.i as TextView).text = plant.scientificName
        (row.f as TextView).text = plant.organ
        (row.e as View).setOnClickListener(ItemClickListener(plant, 2, row))
        (row.d as View).setOnClickListener(ItemClickListener(fragment, 1, plant))
    }
}
