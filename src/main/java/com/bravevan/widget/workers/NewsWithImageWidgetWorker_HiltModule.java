package com.bravevan.widget.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.annotation.processing.Generated;

/**
 * Puts {@link NewsWithImageWidgetWorker} into HiltWorkerFactory's map. Written by hand in the form androidx.hilt's processor
 * generates for a {@code @HiltWorker} (see {@link NewsWithImageWidgetWorker_AssistedFactory}).
 */
@Generated("androidx.hilt.AndroidXHiltProcessor")
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NewsWithImageWidgetWorker.class
)
public interface NewsWithImageWidgetWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.bravevan.widget.workers.NewsWithImageWidgetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(NewsWithImageWidgetWorker_AssistedFactory factory);
}
