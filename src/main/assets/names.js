// Fills the company and app names into the policy pages (called by PrivacyActivity).
function setCompany(name) {
    var nodes = document.getElementsByClassName('company');
    for (var i = 0; i < nodes.length; i++) nodes[i].textContent = name;
}
function textModify(appName) {
    var nodes = document.getElementsByClassName('app');
    for (var i = 0; i < nodes.length; i++) nodes[i].textContent = appName;
}
