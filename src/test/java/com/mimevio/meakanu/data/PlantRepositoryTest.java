/*
 * Calls the repository's suspend insert and delete from Java through runBlocking, passing the
 * continuation c on. Results are read back directly through the DAO's paging source. The dates set
 * on the entities fix the expected order.
 */
package com.mimevio.meakanu.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.paging.PagingSource;
import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.AppTestSupport;
import com.mimevio.meakanu.data.local.entity.PlantEntity;
import com.mimevio.meakanu.data.local.room.PlantDatabase;
import com.mimevio.meakanu.di.Injection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Saved observations through the repository and Room: insert, read newest first, replace, delete. */
@RunWith(RobolectricTestRunner.class)
public class PlantRepositoryTest {

    private Context context;
    private PlantRepository repository;

    @Before
    public void setUp() {
        // Reset also deletes the database file, so each test starts with no saved rows.
        AppTestSupport.reset();
        context = ApplicationProvider.getApplicationContext();
        repository = Injection.INSTANCE.providePlantRepository(context);
    }

    @Test
    public void savedObservationSurvivesUntilDeleted() throws InterruptedException {
        PlantEntity older = new PlantEntity("/photos/a.jpg", "leaf", "Carrot", "Daucus carota");
        // The dates decide the order: newer (2000) comes before older (1000) in the page.
        older.date = 1_000L;
        PlantEntity newer = new PlantEntity("/photos/b.jpg", "flower", "Tomato", "Solanum lycopersicum");
        newer.date = 2_000L;
        insert(older);
        insert(newer);

        List<PlantEntity> saved = savedPlants();
        assertEquals(2, saved.size());
        assertEquals("Solanum lycopersicum", saved.get(0).scientificName);
        PlantEntity carrot = saved.get(1);
        assertEquals("/photos/a.jpg", carrot.imagePath);
        assertEquals("leaf", carrot.organ);
        assertEquals("Carrot", carrot.commonName);
        assertEquals(1_000L, carrot.date);

        // Saving a row that already has an id replaces it instead of adding one.
        carrot.commonName = "Wild carrot";
        // carrot now carries the id the database gave it.
        insert(carrot);
        saved = savedPlants();
        assertEquals(2, saved.size());
        assertEquals(carrot, saved.get(1));

        PlantEntity tomato = saved.get(0);
        // runBlocking waits on the current thread until the suspend delete completes.
        BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.delete(tomato, c));
        saved = savedPlants();
        assertEquals(1, saved.size());
        assertEquals("Wild carrot", saved.get(0).commonName);
    }

    private void insert(PlantEntity plant) throws InterruptedException {
        BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.insert(plant, c));
    }

    /** The first page of the saved observations, read through the DAO's paging source. */
    private List<PlantEntity> savedPlants() throws InterruptedException {
        // Reads through the paging source directly, with no Pager or UI.
        PagingSource<Integer, PlantEntity> source = PlantDatabase.getDatabase(context).plantDao().getPlants();
        PagingSource.LoadResult<Integer, PlantEntity> result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> source.load(new PagingSource.LoadParams.Refresh<>(null, 20, false), c));
        // Only a Page carries data; an error result would fail this cast with ClassCastException.
        return ((PagingSource.LoadResult.Page<Integer, PlantEntity>) result).getData();
    }
}
