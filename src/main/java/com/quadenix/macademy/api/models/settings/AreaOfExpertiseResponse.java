/*
 * Delivers the full list of expertise areas, each carrying its own selected flag. One reply
 * therefore gives both the options and the learner's current picks, instead of two separate lists.
 */
package com.quadenix.macademy.api.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the areas of expertise, each flagged when the learner has chosen it.
 */
public class AreaOfExpertiseResponse {
    @SerializedName("IsError")
    @Expose
    private Boolean isError;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * Null if the key is absent. Entries keep the order the server sent, and this class keeps no
     * count or index of the selected ones.
     */
    @SerializedName("AreaOfExpertiseWithIsSelected")
    @Expose
    private List<AreaOfExpertiseWithIsSelected> areaOfExpertiseWithIsSelected;

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<AreaOfExpertiseWithIsSelected> getAreaOfExpertiseWithIsSelected() {
        return areaOfExpertiseWithIsSelected;
    }

    public void setAreaOfExpertiseWithIsSelected(List<AreaOfExpertiseWithIsSelected> areaOfExpertiseWithIsSelected) {
        this.areaOfExpertiseWithIsSelected = areaOfExpertiseWithIsSelected;
    }
}
