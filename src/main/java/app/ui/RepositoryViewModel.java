package app.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i_2;
import androidx.lifecycle.j_2;

import com.mimevio.meakanu.data.PlantRepository;

public final class RepositoryViewModel extends ViewModel {

    public final i_2 plants;

    /**
     * plants is built once, at construction, from repository.getPlants() and this ViewModel.
     */
    public RepositoryViewModel(PlantRepository repository) {
        plants = j_2.e(repository.getPlants(), j_2.H(this));
    }
}
