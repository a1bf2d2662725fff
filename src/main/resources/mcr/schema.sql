-- Tables of the MCR data warehouse that DataStore.MCR.MCR_import reads, for a local database
-- standing in for the MCR server (PostgreSQL; plain SQL). Loading this file drops and creates them empty.
--
-- X_DWH_TAPS_TASKS: the tasks of the project plans. MCR_import reads it with "select *" and takes
-- the columns by position, in the order of the MCR_Milestone constructor, so the order below matters.
-- Milestones are the rows with TASK_TYPE = 'MILESTONE'; PLAN_ID is the P_ID of the project.
--
-- X_DWH_TAPS_PROJECTS: the MCR projects. PROJECT_KEY_DISPLAY is the MCR id (BM-12345678 or
-- BM-12345678_001), P_ID the id of its plan. MCR_import takes only the projects whose
-- RESPONSIBLE_CC_NAME contains PS-EC, RBEI, RBVH, RBCD or MS.

DROP TABLE IF EXISTS X_DWH_TAPS_TASKS;
DROP TABLE IF EXISTS X_DWH_TAPS_PROJECTS;

CREATE TABLE X_DWH_TAPS_PROJECTS (
    PROJECT_KEY_DISPLAY          VARCHAR(40) NOT NULL,
    PROJECT                      VARCHAR(200),
    P_ID                         VARCHAR(40),
    PROJECT_STATUS               VARCHAR(40),
    RESPONSIBLE_EMP_DISPLAY_NAME VARCHAR(200),
    RESPONSIBLE_CC_NAME          VARCHAR(100),
    PROFIT_CENTER                VARCHAR(40),
    P_ID_DISPLAY_NAME            VARCHAR(200)
);

CREATE TABLE X_DWH_TAPS_TASKS (
    PTA_ID               VARCHAR(40) NOT NULL,
    PRJ_ID               VARCHAR(40),
    PROJECT_KEY_DISPLAY  VARCHAR(40),
    PROJECT              VARCHAR(200),
    PLAN_ID              VARCHAR(40),
    PLAN_NAME            VARCHAR(200),
    PLAN_DESCRIPTION     VARCHAR(400),
    PARENT_PTA_ID        VARCHAR(40),
    MSP_WPO_ID           VARCHAR(40),
    MSP_GROUP_WPO_ID     VARCHAR(40),
    WPO_WPI_NUMBER       VARCHAR(40),
    WPO_NAME             VARCHAR(200),
    ACTIVE_FLAG          VARCHAR(1),
    MSP_TASK_INDEX       VARCHAR(40),
    MSP_UNIQUE_ID        VARCHAR(40),
    OLP_UNIQUE_ID        VARCHAR(40),
    TASK_NAME            VARCHAR(200),
    TASK_TYPE            VARCHAR(40),
    PLANNED_START        TIMESTAMP,
    PLANNED_FINISH       TIMESTAMP,
    MSP_ACTUAL_START     TIMESTAMP,
    MSP_ACTUAL_FINISH    TIMESTAMP,
    MSP_COMPLETE_PERCENT NUMERIC(5),
    STRUCTURE_KEY        VARCHAR(40),
    RESOURCE_GROUP_ID    VARCHAR(40)
);
