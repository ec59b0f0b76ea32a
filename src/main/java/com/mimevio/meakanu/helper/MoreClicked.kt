package com.mimevio.meakanu.helper

import android.view.View
import com.mimevio.meakanu.data.local.entity.PlantEntity

/** Opens a history row's menu (delete). */
interface MoreClicked {
    fun popUpMenu(view: View, plant: PlantEntity)
}
