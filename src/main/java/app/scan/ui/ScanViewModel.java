package app.scan.ui;

import androidx.lifecycle.i1_2;
import androidx.lifecycle.o0_2;

import com.mimevio.meakanu.data.PlantRepository;

import util.Checks;

public final class ScanViewModel extends i1_2 {

    public final PlantRepository repository;

    public final o0_2 mutableScanResult;
    public final o0_2 scanResult;
    public final o0_2 mutableLoading;
    public final o0_2 loading;
    public final o0_2 permissionGranted;
    public final o0_2 mutablePermission;

    public ScanViewModel(PlantRepository repository) {
        super();
        // Rejects a null repository before any field is assigned.
        Checks.checkNotNullParameter("repository", repository);

        this.repository = repository;
        this.mutableScanResult = new o0_2();
        // Each exposed field is the same instance as its mutable counterpart, so changes made
        // through one are visible through the other.
        this.scanResult = this.mutableScanResult;
        this.mutableLoading = new o0_2();
        this.loading = this.mutableLoading;
        this.mutablePermission = new o0_2();
        this.permissionGranted = this.mutablePermission;
    }
}
