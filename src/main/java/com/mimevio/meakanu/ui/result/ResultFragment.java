package com.mimevio.meakanu.ui.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.fragment.NavHostFragment;

import com.mimevio.meakanu.R;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.remote.response.plantnet.ImageResponsePlantnet;
import com.mimevio.meakanu.module.GlideApp;

import java.util.Collections;

import app.scan.ui.ScanViewModel;
import app.scan.ui.ScanViewModelIdentifyKt;
import app.ui.listeners.PlantClickListener;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;

import com.mimevio.meakanu.ui.ViewModelFactory;

import com.mimevio.meakanu.databinding.FragmentResultBinding;

/**
 * The identification of a photo: the photo ("data", a PlantEntity with its path and organ) on top
 * and the species PlantNet proposes ("result") below. Confirming a species saves the photo with
 * the species' names to the history and goes back home.
 */
public final class ResultFragment extends Fragment {
    /** A constant that PlantClickListener reads; nothing uses its value. */
    public static final int REQUEST_CODE = 0;

    public FragmentResultBinding binding;
    private PlantEntity plant;

    /** Scoped to the activity, so a save is not cancelled when this screen closes. */
    public final Lazy<ScanViewModel> viewModel = new ViewModelLazy<>(
            JvmClassMappingKt.getKotlinClass(ScanViewModel.class),
            () -> requireActivity().getViewModelStore(),
            () -> ViewModelFactory.getInstance(requireActivity()));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentResultBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        plant = arguments.getParcelable("data");
        ImageResponsePlantnet result = arguments.getParcelable("result");
        if (plant != null) {
            GlideApp.with(requireContext()).load(plant.imagePath).into(binding.plantImage);
        }
        binding.plantImage.setOnClickListener(new PlantClickListener(plant, binding, this, 1));
        binding.rvResult.setAdapter(new ResultAdapter(
                result != null && result.getResults() != null ? result.getResults() : Collections.emptyList(), this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A species confirmed for the photo: the observation is saved with its names (an observation
     * from the history keeps its id and is replaced) and the home screen shows it.
     */
    public void confirm(String scientificName, String commonName) {
        PlantEntity observation = new PlantEntity(plant.imagePath, plant.organ, commonName, scientificName);
        observation.id = plant.id;
        ScanViewModelIdentifyKt.insert(viewModel.getValue(), observation);
        Toast.makeText(requireContext(), R.string.observation_saved, Toast.LENGTH_SHORT).show();
        NavHostFragment.findNavController(this).popBackStack(R.id.navigation_home, false);
    }
}
