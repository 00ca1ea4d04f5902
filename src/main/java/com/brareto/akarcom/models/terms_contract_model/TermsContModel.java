package com.brareto.akarcom.models.terms_contract_model;

public class TermsContModel {
}
