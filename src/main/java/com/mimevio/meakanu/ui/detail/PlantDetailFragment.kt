/*
 * Shows the details of one plant whose integer id comes from the fragment arguments under "id". On
 * first creation the view model is asked to load that plant, and four LiveData streams from it
 * then drive the screen. The detail stream fills the image, names, genus, family, distribution
 * chips and growth values. The loading and error streams switch between a progress bar, the
 * scrolled content and an error panel, and the error response stream shows a toast. The view
 * binding lives only from onCreateView to onDestroyView, and every observer is bound to the view
 * lifecycle.
 */
package com.mimevio.meakanu.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.mimevio.meakanu.databinding.FragmentPlantDetailBinding
import com.mimevio.meakanu.ui.ViewModelFactory
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.mimevio.meakanu.R
import com.mimevio.meakanu.module.GlideApp

class PlantDetailFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! access assumes the view
     * currently exists and throws otherwise.
     */
    private var binding: FragmentPlantDetailBinding? = null

    /**
     * The view model is scoped to this fragment, but its factory is obtained with the hosting
     * activity.
     */
    val viewModel: PlantDetailViewModel by viewModels {
        ViewModelFactory.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_plant_detail, container, false)
        binding = FragmentPlantDetailBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may live on,
        // for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding!!.toolbar)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setDisplayShowTitleEnabled(false)
        (activity as AppCompatActivity?)!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The toolbar's up arrow behaves exactly like the system back action.
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        val args = arguments
        // Without arguments nothing is loaded and no observer or retry listener is registered, so
        // the layout keeps its default state.
        if (args != null) {
            // Bundle.getInt returns 0 when the "id" key is absent, so a missing id is requested as
            // plant 0.
            val plantId = args.getInt("id")

            // Load only on first creation; after recreation the view model already holds the data
            if (savedInstanceState == null) {
                viewModel.byId(plantId)
            }

            // The listener receives the fragment and the same id used for the first load.
            binding!!.btnRetry.setOnClickListener(PlantDetailClickListener(this, plantId))

            // Each emission rewrites every field below from scratch, so a repeated emission
            // replaces rather than appends.
            viewModel.plantDetail.observe(
                viewLifecycleOwner
            ) { plantDetail ->
                binding!!.apply {
                    val imageUrl = plantDetail.data.imageUrl
                    // The placeholder drawable stays in the image view until the remote image
                    // finishes loading.
                    GlideApp.with(
                        requireContext()
                    ).load(imageUrl)
                        .placeholder(R.drawable.ic_launcher_foreground_splash)
                        .into(ivPlantImage)

                    val commonName = plantDetail.data.commonName
                    tvPlantName.text = commonName

                    val scientificName = plantDetail.data.scientificName
                    tvPlantScientificName.text = scientificName

                    val genus = plantDetail.data.genus.name
                    tvPlantGenus.text = genus

                    val family = plantDetail.data.family.name
                    tvPlantFamily.text = family

                    val nativeDistribution = plantDetail.data.mainSpecies.distribution.native
                    with(cgPlantDistributionNative) {
                        // A null list hides both the section title and the chip group; a non-null
                        // list, even an empty one, goes to populateChips.
                        if (nativeDistribution == null) {
                            tvPlantDistributionNativeTitle.visibility = View.GONE
                            visibility = View.GONE
                        } else {
                            // For example, a list of two region names produces two chips in this
                            // group.
                            populateChips(
                                this@PlantDetailFragment,
                                this,
                                plantDetail.data.mainSpecies.distribution.native!!
                            )
                        }
                    }

                    val introducedDistribution =
                        plantDetail.data.mainSpecies.distribution.introduced
                    with(cgPlantDistributionIntroduced) {
                        if (introducedDistribution == null) {
                            tvPlantDistributionIntroducedTitle.visibility = View.GONE
                            visibility = View.GONE
                        } else {
                            populateChips(
                                this@PlantDetailFragment,
                                this,
                                plantDetail.data.mainSpecies.distribution.introduced!!
                            )
                        }
                    }

                    // Each of the six growth values is shown through its toString when present and
                    // as "-" when null, so no field keeps text from an earlier emission.
                    with(layoutPlantGrowth) {
                        // soilNutriments
                        if (plantDetail.data.mainSpecies.growth.soilNutriments != null) {
                            tvPlantDetailSoilNutriments.text =
                                plantDetail.data.mainSpecies.growth.soilNutriments.toString()
                        } else {
                            tvPlantDetailSoilNutriments.text = "-"
                        }

                        // soilSalinity
                        if (plantDetail.data.mainSpecies.growth.soilSalinity != null) {
                            tvPlantDetailSoilSalinity.text =
                                plantDetail.data.mainSpecies.growth.soilSalinity.toString()
                        } else {
                            tvPlantDetailSoilSalinity.text = "-"
                        }

                        // soilHumidity
                        if (plantDetail.data.mainSpecies.growth.soilHumidity != null) {
                            tvPlantDetailSoilHumidity.text =
                                plantDetail.data.mainSpecies.growth.soilHumidity.toString()
                        } else {
                            tvPlantDetailSoilHumidity.text = "-"
                        }

                        // phMinimum
                        if (plantDetail.data.mainSpecies.growth.phMinimum != null) {
                            tvPlantDetailPhMin.text =
                                plantDetail.data.mainSpecies.growth.phMinimum.toString()
                        } else {
                            tvPlantDetailPhMin.text = "-"
                        }

                        // phMaximum
                        if (plantDetail.data.mainSpecies.growth.phMaximum != null) {
                            tvPlantDetailPhMax.text =
                                plantDetail.data.mainSpecies.growth.phMaximum.toString()
                        } else {
                            tvPlantDetailPhMax.text = "-"
                        }

                        // light
                        if (plantDetail.data.mainSpecies.growth.light != null) {
                            tvPlantDetailLight.text =
                                plantDetail.data.mainSpecies.growth.light.toString()
                        } else {
                            tvPlantDetailLight.text = "-"
                        }
                    }

                }
            }

            // True shows only the progress bar, and false shows only the content; either value
            // hides the error panel.
            viewModel.isLoading.observe(
                viewLifecycleOwner
            ) { isLoading ->
                binding!!.apply {
                    progressBar.visibility =
                        if (isLoading) View.VISIBLE else View.GONE
                    nestedScrollView.visibility =
                        if (isLoading) View.GONE else View.VISIBLE
                    llError.visibility = View.GONE
                }
            }

            // Because isLoading also hides the error panel, whichever of the two streams emits
            // last decides whether the panel is visible.
            viewModel.isError.observe(
                viewLifecycleOwner
            ) { isError ->
                binding!!.apply {
                    llError.visibility = if (isError) View.VISIBLE else View.GONE
                    // An error hides the content; only an isLoading change back to false shows it
                    // again. A false emission leaves the content as it is.
                    if (isError) nestedScrollView.visibility = View.GONE
                }
            }

            // Each emission shows one long toast with the response's message, independent of the
            // error panel.
            viewModel.errorResponse.observe(
                viewLifecycleOwner
            ) { errorResponse ->
                Toast.makeText(requireContext(), errorResponse.message, Toast.LENGTH_LONG).show()
            }

        }
    }

    companion object {
        const val NO_FLAGS = 0

        /**
         * Kept static and given the fragment explicitly so it can inflate chips with the
         * fragment's context.
         */
        private fun populateChips(
            fragment: PlantDetailFragment,
            chipGroup: ChipGroup,
            plantDistribution: List<String?>
        ) {
            // Clearing first stops a repeated detail emission from duplicating chips.
            chipGroup.removeAllViews()
            for (distribution in plantDistribution) {
                // Inflating against the group without attaching gives the chip the group's layout
                // parameters; the cast requires the layout's root to be a Chip.
                val chip = LayoutInflater.from(fragment.requireContext())
                    .inflate(
                        R.layout.chip_plant_distribution,
                        chipGroup,
                        false
                    ) as Chip
                // A null entry produces a chip with empty text rather than being skipped.
                chip.text = distribution
                chipGroup.addView(chip)
            }
        }
    }
}
