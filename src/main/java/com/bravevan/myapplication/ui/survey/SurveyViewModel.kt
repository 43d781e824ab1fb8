package com.bravevan.myapplication.ui.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravevan.domain.model.firebase.SurveyData
import com.bravevan.myapplication.utils.SingleLiveEvent
import com.bravevan.survey.model.OptionSurvey
import com.bravevan.survey.model.SurveyQuestion
import com.bravevan.survey.model.SurveyType
import com.bravevan.survey.remote.SurveyRemoteDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A survey the reader takes (shared by the activity's survey sheets): [start] loads its questions from the
 * survey service, the sheet shows them one at a time ([showQuestion]) and each question's answers are saved to
 * the service when the reader goes on ([next]) or finishes. The service may hide or show later questions in
 * reply to an answer.
 */
@HiltViewModel
class SurveyViewModel @Inject constructor(private val remote: SurveyRemoteDataSource) : ViewModel() {

    data class SurveyAnswered(val surveyId: String, val questionId: String, val answerId: String, val value: String)

    data class ShowQuestion(val surveyId: String, val list: List<OptionSurvey>, val questionText: String)

    val loadingLiveData = MutableLiveData(false)
    val showSubHeader = MutableLiveData<Boolean?>()
    val finishSurvey = SingleLiveEvent<Unit>()
    val surveyAnsweredAnalytics = SingleLiveEvent<SurveyAnswered>()
    val showQuestion = MutableLiveData<ShowQuestion>()

    /** The survey's outro follows (BaseActivity shows it). */
    val showOutro = SingleLiveEvent<Unit>()

    var surveyDataLive: SurveyData? = null
        private set

    /** A survey opened without its campaign's intro shows the app's logo and sub-header. */
    val showIcon: Boolean get() = !fromIntro

    private var fromIntro = false
    private var responseId = ""
    private var questions: List<SurveyQuestion> = emptyList()
    private val visible = HashMap<String, Boolean>()
    private var index = -1
    private val answers = LinkedHashMap<String, OptionSurvey>()

    fun setIntroStart() {
        fromIntro = true
    }

    fun isFromIntro(): Boolean = fromIntro

    fun start(surveyData: SurveyData) {
        surveyDataLive = surveyData
        val surveyId = surveyData.surveyId ?: return
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                val started = remote.start(surveyId, surveyData.surveyVersion)
                responseId = started.response._id
                questions = started.surveyQuestions.sortedBy { it.order }
                visible.clear()
                questions.forEach { visible[it._id] = it.visible }
                index = -1
                next()
            } catch (e: Exception) {
                Timber.tag(TAG).w(e, "survey %s not started", surveyId)
                finishSurvey.value = Unit
            } finally {
                loadingLiveData.value = false
            }
        }
    }

    /**
     * A tapped option or a written comment: a single choice replaces the answer, a multiple choice adds or
     * drops the option, a comment keeps its text.
     */
    fun saveSurveyAnswer(answer: SurveyAnswer) {
        val option = answer.option
        val question = questions.getOrNull(index) ?: return
        when (SurveyType.entries.firstOrNull { it.value == question.type } ?: SurveyType.UNKNOWN) {
            SurveyType.SINGLE_CHOICES -> { answers.clear(); answers[option._id] = option }
            SurveyType.MULTIPLE_CHOICES -> if (answer.checked) answers[option._id] = option else answers.remove(option._id)
            SurveyType.COMMENT_CHOICES -> if (option.stubText.isBlank()) answers.remove(option._id) else answers[option._id] = option
            SurveyType.UNKNOWN -> return
        }
        surveyAnsweredAnalytics.value = SurveyAnswered(question.study, question._id, option._id, option.stubText)
    }

    /** A question to answer follows the one shown. */
    fun hasNext(): Boolean = nextIndex() >= 0

    /** Saves the answers of the question shown, then shows the next one. */
    fun next() {
        val saving = questions.getOrNull(index)
        viewModelScope.launch {
            if (saving != null) save(saving)
            index = nextIndex()
            val question = questions.getOrNull(index) ?: return@launch
            answers.clear()
            showQuestion.value = ShowQuestion(
                question.study,
                question.stubsByType.values.flatten().sortedBy { it.order },
                question.questionText
            )
        }
    }

    fun showSubHeader() {
        showSubHeader.value = index == questions.indexOfFirst { visible[it._id] == true }
    }

    /** A survey begun from its campaign's intro ends with the campaign's outro. */
    fun checkOutro() {
        if (fromIntro) showOutro.postValue(Unit)
    }

    /** Saves the last answers; the sheet closes. */
    fun finishSurvey() {
        questions.getOrNull(index)?.let { viewModelScope.launch { save(it) } }
        finishSurvey.value = Unit
    }

    private fun nextIndex(): Int = (index + 1 until questions.size).firstOrNull { visible[questions[it]._id] == true } ?: -1

    private suspend fun save(question: SurveyQuestion) {
        try {
            val text = answers.values.firstOrNull { it.type == SurveyType.COMMENT_CHOICES.value }?.stubText
            val saved = remote.save(responseId, question._id, answers.keys.toList(), text)
            saved.questionVisibilityChanges.forEach { visible[it.question] = it.visible }
        } catch (e: Exception) {
            Timber.tag(TAG).w(e, "answer to %s not saved", question._id)
        }
    }

    private companion object {
        const val TAG = "SurveyViewModel"
    }
}
