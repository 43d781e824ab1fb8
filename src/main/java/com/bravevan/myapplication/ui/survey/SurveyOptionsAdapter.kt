/*
 * Shows one survey question's options as rows whose layout follows each option's type, and reports
 * every tap or typed comment on a shared flow. The adapter keeps the row state itself, by option
 * id: the chosen single option and the set of checked multiple options. Recycled rows are then
 * rebound with the right state. Each bind drops the row's old listener before setting that state,
 * and submitList clears the state so a new question starts with nothing picked.
 */
package com.bravevan.myapplication.ui.survey

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bravevan.myapplication.R
import com.bravevan.survey.model.OptionSurvey
import com.bravevan.survey.model.SurveyType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A tapped option ([checked]: its new state) or a comment (its text in the option's stubText). */
data class SurveyAnswer(val option: OptionSurvey, val checked: Boolean)

/**
 * The options of a survey question: a single choice as radio buttons, a multiple choice as check boxes, a
 * comment as a text box. Each answer goes to [surveyAnswerFlow].
 */
class SurveyOptionsAdapter : ListAdapter<OptionSurvey, SurveyOptionsAdapter.ViewHolder>(Diff) {

    /**
     * With no replay, answers emitted while nothing collects are lost, and a collector more than
     * 16 answers behind makes tryEmit drop further ones.
     */
    private val answers = MutableSharedFlow<SurveyAnswer>(extraBufferCapacity = 16)
    val surveyAnswerFlow: SharedFlow<SurveyAnswer> = answers

    /**
     * Id of the chosen radio option; null while none is chosen.
     */
    private var selectedSingle: String? = null

    private val checkedMultiple = mutableSetOf<String?>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * The option's type value doubles as the view type, so onCreateViewHolder can pick the layout;
     * any type other than multiple or comment gets the radio row.
     */
    override fun getItemViewType(position: Int) = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = when (viewType) {
            SurveyType.MULTIPLE_CHOICES.value -> R.layout.row_survey_multiple
            SurveyType.COMMENT_CHOICES.value -> R.layout.row_survey_comment
            else -> R.layout.row_survey_single
        }
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = getItem(position)
        when (val view = holder.itemView) {
            is RadioButton -> {
                view.text = option.stubText
                view.isChecked = option._id == selectedSingle
                view.setOnClickListener {
                    selectedSingle = option._id
                    // The radios sit in separate rows rather than in one group, so every row is
                    // rebound to uncheck the one chosen before.
                    notifyDataSetChanged()
                    answers.tryEmit(SurveyAnswer(option, true))
                }
            }
            is CheckBox -> {
                view.text = option.stubText
                // Without this, setting isChecked on a recycled row would fire the listener of the
                // option it showed before and emit a wrong answer.
                view.setOnCheckedChangeListener(null)
                view.isChecked = option._id in checkedMultiple
                view.setOnCheckedChangeListener { _, checked ->
                    if (checked) checkedMultiple.add(option._id) else checkedMultiple.remove(option._id)
                    answers.tryEmit(SurveyAnswer(option, checked))
                }
            }
            is EditText -> {
                (view.tag as? TextWatcher)?.let { view.removeTextChangedListener(it) }
                view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The comment is stored in the option itself, so SurveyViewModel reads it from
                    // stubText.
                    option.stubText = s.toString()
                    answers.tryEmit(SurveyAnswer(option, true))
                }
            }.also { view.hint = option.stubText; view.tag = it })
            }
        }
    }

    override fun submitList(list: List<OptionSurvey>?) {
        // The new list is another question, so no earlier selection may carry over.
        selectedSingle = null
        checkedMultiple.clear()
        super.submitList(list)
    }

    private object Diff : DiffUtil.ItemCallback<OptionSurvey>() {
        override fun areItemsTheSame(oldItem: OptionSurvey, newItem: OptionSurvey) = oldItem._id == newItem._id
        override fun areContentsTheSame(oldItem: OptionSurvey, newItem: OptionSurvey) = oldItem == newItem
    }
}
