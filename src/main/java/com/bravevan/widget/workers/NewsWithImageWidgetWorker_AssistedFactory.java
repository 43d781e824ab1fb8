package com.bravevan.widget.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;
import javax.annotation.processing.Generated;

/**
 * Written by hand in the form androidx.hilt's processor generates for a {@code @HiltWorker}: that processor
 * (hilt-compiler 1.3.0 on room-compiler-processing 2.6.0) can't read this build's Kotlin 2.2 metadata.
 */
@Generated("androidx.hilt.AndroidXHiltProcessor")
@AssistedFactory
public interface NewsWithImageWidgetWorker_AssistedFactory extends WorkerAssistedFactory<NewsWithImageWidgetWorker> {
}
