package com.mimevio.meakanu.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.listeners.HistoryViewModel
import app.ui.listeners.PlantClickListener
import com.mimevio.meakanu.R
import com.mimevio.meakanu.data.local.entity.PlantEntity
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet
import com.mimevio.meakanu.module.GlideApp
import com.mimevio.meakanu.databinding.FragmentHistoryDetailBinding
import com.mimevio.meakanu.ui.ViewModelFactory

/**
 * One saved observation (argument "data"): photo, names and organ. The photo opens the full image;
 * re-identify sends the stored photo again and opens the result screen with this observation.
 */
class HistoryDetailFragment : Fragment() {

    @JvmField
    var binding: FragmentHistoryDetailBinding? = null

    @JvmField
    val viewModel: Lazy<HistoryViewModel> = viewModels {
        ViewModelFactory.getInstance(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoryDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        val plant = BundleCompat.getParcelable(requireArguments(), "data", PlantEntity::class.java)!!
        GlideApp.with(requireContext()).load(plant.imagePath).into(binding.plantImage)
        binding.tvPlantName.text = plant.commonName
        binding.tvPlantScientificName.text = plant.scientificName
        binding.tvPlantOrgan.text = plant.organ
        binding.btnBack.setOnClickListener(HistoryDetailClickListener(this, 0))
        binding.plantImage.setOnClickListener(PlantClickListener(plant, binding, this, 0))
        binding.btnIdentify.setOnClickListener(HistoryDetailClickListener(this, 1))

        // Registered once per view. Each value is consumed, so coming back to this screen neither
        // reopens the result nor repeats the message. The result opens the result screen with this
        // observation; an error shows its message.
        val viewModel = viewModel.value
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel.scanned.observe(viewLifecycleOwner) { result: ImageResponsePlantnet? ->
            if (result != null) {
                viewModel.mutableScanned.value = null
                if (result.results == null) {
                    // The API's error body: only its message is set.
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                } else {
                    findNavController().navigate(
                        R.id.action_historyDetailFragment_to_resultFragment,
                        bundleOf("data" to plant, "result" to result)
                    )
                }
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message: String? ->
            if (message != null) {
                viewModel.mutableErrorMessage.value = null
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val REQUEST_CODE = 0
        const val NO_FLAGS = 0
    }
}
