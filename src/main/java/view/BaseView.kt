package view

/**
 * Marks a screen that a presenter drives (MvpView2).
 */
interface BaseView
